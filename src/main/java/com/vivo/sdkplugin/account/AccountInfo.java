package com.vivo.sdkplugin.account;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.extra.FeeInfo;

/**
 * One stored account; the values are kept encoded in the database.
 */
public class AccountInfo {
	private String name;
	private String vivoToken;
	private String uuid;
	private boolean visitor;
	private String id;
	private String openId;
	private String pwd;
	private String time;

	public void setName(String name) {
		this.name = name;
	}

	public void setVivoToken(String vivoToken) {
		this.vivoToken = vivoToken;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVisitor(boolean visitor) {
		this.visitor = visitor;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return this.openId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void toContentValues(ContentValues cv) {
		cv.put("openid", FeeInfo.a.始(this.openId));
		cv.put("uuid", FeeInfo.a.始(this.uuid));
		cv.put("name", FeeInfo.a.始(this.name));
		cv.put("vivoToken", FeeInfo.a.始(this.vivoToken));
		cv.put("id", FeeInfo.a.始(this.id));
		cv.put("pwd", FeeInfo.a.始(this.pwd));
		cv.put("visitor", FeeInfo.a.始(this.visitor ? "1" : "0"));
		cv.put("time", FeeInfo.a.始(this.time));
	}

	public static AccountInfo fromCursor(Cursor c) {
		AccountInfo info = new AccountInfo();
		info.openId = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "openid"));
		info.uuid = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "uuid"));
		info.name = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "name"));
		info.vivoToken = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "vivoToken"));
		info.id = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "id"));
		info.pwd = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "pwd"));
		info.visitor = "1".equals(FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "visitor")));
		info.time = FeeInfo.a.式(com.union.volley.toolbox.e.驶(c, "time"));
		return info;
	}

	@Override
	public String toString() {
		return "AccountInfo{openId=" + openId + ", name=" + name + ", uuid=" + uuid + ", id=" + id
				+ ", visitor=" + visitor + ", time=" + time + "}";
	}
}
