/*
 * Singleton function object that builds a new provider from a fresh LocationProviderFactory on
 * each call, always with argument 0.
 */
package com.nortetor.ip360.entrust

import com.nortetor.ip360.utils.location.LocationProvider
import com.nortetor.ip360.utils.location.LocationProviderFactory

object LocationProviderSupplier : () -> LocationProvider {
    override fun invoke(): LocationProvider = LocationProviderFactory().createProvider(0)
}
