package com.landeto.phoenix.payments.di
