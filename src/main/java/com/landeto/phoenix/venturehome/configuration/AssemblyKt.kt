package com.landeto.phoenix.venturehome.configuration
