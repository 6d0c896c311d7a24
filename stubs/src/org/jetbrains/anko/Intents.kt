// Stand-in for anko-commons (org.jetbrains.anko, not served): intentFor<T>() is the explicit
// Intent that starts component T from this Context.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)
