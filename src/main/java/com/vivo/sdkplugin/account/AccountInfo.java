/*
 * Holds one account's fields and converts them to and from a database row, passing every value
 * through AccountValueCodec on the way in and on the way out. toContentValues and fromCursor use
 * the same column names, so a row written by one is read back by the other.
 */
package com.vivo.sdkplugin.account;

import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.unionsdk.utils.AccountValueCodec;
import com.vivo.unionsdk.utils.CursorUtils;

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
		cv.put("openid", AccountValueCodec.encode(this.openId));
		cv.put("uuid", AccountValueCodec.encode(this.uuid));
		cv.put("name", AccountValueCodec.encode(this.name));
		cv.put("vivoToken", AccountValueCodec.encode(this.vivoToken));
		cv.put("id", AccountValueCodec.encode(this.id));
		cv.put("pwd", AccountValueCodec.encode(this.pwd));
		// The flag is stored as the text "1" or "0" and is encoded like every other column.
		cv.put("visitor", AccountValueCodec.encode(this.visitor ? "1" : "0"));
		cv.put("time", AccountValueCodec.encode(this.time));
	}

	public static AccountInfo fromCursor(Cursor c) {
		AccountInfo info = new AccountInfo();
		// Every column is read by name and decoded with the same codec toContentValues used to
		// encode it.
		info.openId = AccountValueCodec.decode(CursorUtils.getString(c, "openid"));
		info.uuid = AccountValueCodec.decode(CursorUtils.getString(c, "uuid"));
		info.name = AccountValueCodec.decode(CursorUtils.getString(c, "name"));
		info.vivoToken = AccountValueCodec.decode(CursorUtils.getString(c, "vivoToken"));
		info.id = AccountValueCodec.decode(CursorUtils.getString(c, "id"));
		info.pwd = AccountValueCodec.decode(CursorUtils.getString(c, "pwd"));
		// Only a decoded "1" makes a visitor; any other value, including a missing one, reads as
		// false.
		info.visitor = "1".equals(AccountValueCodec.decode(CursorUtils.getString(c, "visitor")));
		info.time = AccountValueCodec.decode(CursorUtils.getString(c, "time"));
		return info;
	}

	@Override
	public String toString() {
		// pwd and vivoToken are left out of this text.
		return "AccountInfo{openId=" + openId + ", name=" + name + ", uuid=" + uuid + ", id=" + id
				+ ", visitor=" + visitor + ", time=" + time + "}";
	}
}
