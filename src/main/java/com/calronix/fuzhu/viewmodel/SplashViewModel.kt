package com.calronix.fuzhu.viewmodel

import androidx.lifecycle.ViewModel

/** SplashActivity's view model (given by Koin). */
class SplashViewModel : ViewModel()
