package com.landeto.poskit.payment
