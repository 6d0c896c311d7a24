package com.nortetor.ip360.rongyun

import java.text.DecimalFormat

val decimalFormat = DecimalFormat("0.00")
