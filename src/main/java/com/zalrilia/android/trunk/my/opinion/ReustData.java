/*
 * Holds the server's reply to a feedback submit. FeedBackBase reads only Code and compares it to
 * "200"; the other fields stay plain strings.
 */
package com.zalrilia.android.trunk.my.opinion;

public class ReustData {

	private String Code;
	private String Data;
	private String Message;
	private String RequestId;

	public String getCode() {
		return Code;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getData() {
		return Data;
	}

	public void setData(String Data) {
		this.Data = Data;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getRequestId() {
		return RequestId;
	}

	public void setRequestId(String RequestId) {
		this.RequestId = RequestId;
	}
}
