package com.nortetor.ip360.entrust

/**
 * : 委案工具类
 */
object EntrustUtils
{
}
