/*
 * Describes one local download record and links it to DownInfoEntityDao for lookup by download
 * task id and for saving. Field initializers give a new instance a random guid, the current time
 * as downtime, and empty or "0" text for most other fields, while downloadsize and downtype stay
 * null. GetDownInfoByTaskId reads a record by its downtaskid. SaveToDB inserts a record only when
 * the DAO's query for that task id returns false.
 */
package com.ralbezo.core.booklib.bean;

import com.ralbezo.core.booklib.utility.entitydao.DownInfoEntityDao;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * 本地下载内容表
 */

public class DownInfo implements Serializable {

    /**
     * A boxed Long that starts at 0L. The full constructor can set it to null.
     */
    private Long id = 0L;//ID

    /**
     * Every object built with new gets a fresh random UUID, including through the full constructor
     * before its argument replaces the value. Deserialization restores the saved value instead of
     * drawing a new one.
     */
    private String guid = UUID.randomUUID().toString();//唯一标识

    private String name = "";//名称

    private String filetype = "";//文件类型

    private String filesize = "0";//文件大小

    /**
     * Starts at the fixed status code 10000026 until a setter or the constructor changes it.
     */
    private Integer status = 10000026;//下载状态

    private String fileurl = "";//下载地址

    private String downloadsize;//已下载大小

    private String localpath = "";//本地地址

    private String downtaskid = "0";//下载任务id

    private Date downtime = new Date();//下载时间

    private String pushid = "";//被推送id 不一定有

    private String packagename = "";//apk包名

    private String downtype; // 下载类型

    public DownInfo() {
    }

    /**
     * Sets every field except filesize, which therefore keeps its default "0". No argument is
     * checked, so any of them may be null.
     */
    public DownInfo(Long id, String guid, String name, String filetype, Integer status, String fileurl, String downloadsize, String localpath, String downtaskid, Date downtime, String pushid, String packagename, String downtype) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.filetype = filetype;
        this.status = status;
        this.fileurl = fileurl;
        this.downloadsize = downloadsize;
        this.localpath = localpath;
        this.downtaskid = downtaskid;
        this.downtime = downtime;
        this.pushid = pushid;
        this.packagename = packagename;
        this.downtype = downtype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getDownloadsize() {
        return downloadsize;
    }

    public void setDownloadsize(String downloadsize) {
        this.downloadsize = downloadsize;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getDowntaskid() {
        return downtaskid;
    }

    public void setDowntaskid(String downtaskid) {
        this.downtaskid = downtaskid;
    }

    public Date getDowntime() {
        return downtime;
    }

    public void setDowntime(Date downtime) {
        this.downtime = downtime;
    }

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getDowntype() {
        return downtype;
    }

    public void setDowntype(String downtype) {
        this.downtype = downtype;
    }

    /**
     * 根据taskid得到对象
     *
     * @param taskid
     * @return
     */
    public static DownInfo GetDownInfoByTaskId(String taskid) {
        DownInfo downInfo = null;
        try {
            DownInfoEntityDao dao = new DownInfoEntityDao();
            downInfo = dao.queryEntityByWhere("where downtaskid='" + taskid + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downInfo;
    }

    /**
     * 保存对象
     *
     * @param downInfo
     */
    public void SaveToDB(DownInfo downInfo) {
        DownInfoEntityDao dao = new DownInfoEntityDao();
        if (!dao.queryByEntity("where downtaskid=" + downInfo.getDowntaskid())) {
            dao.insertEntity(downInfo);
        }
    }
}
