package com.nortetor.ip360.invoices

object InvoiceUtils {

    /**
     * A single process-wide list that all callers share and mutate. Its contents last until they
     * are cleared or the process ends.
     */
    var requestIMap = arrayListOf<RequestIListBean>()
}
