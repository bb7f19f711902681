package com.landeto.phoenix.payments.data.analytic
