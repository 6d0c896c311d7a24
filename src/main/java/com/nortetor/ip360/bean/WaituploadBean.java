package com.nortetor.ip360.bean;

/**
 * A row of the taskwaitupload table, as TaskWaituploadDao.update takes it.
 */
public class WaituploadBean {
}
