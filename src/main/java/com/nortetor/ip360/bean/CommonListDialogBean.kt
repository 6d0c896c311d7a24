package com.nortetor.ip360.bean

class CommonListDialogBean {

    /**
     * Text for one entry; stays null until a caller assigns it.
     */
    var showText:String? = null

}
