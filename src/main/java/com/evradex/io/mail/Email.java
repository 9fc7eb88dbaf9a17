package com.evradex.io.mail;

/**
 * An e-mail to send through EmailManager. Several addresses are separated by ';'.
 * Every field is "" until set.
 */
public class Email {

	String to = "";
	String cc = "";
	String bcc = "";
	String subject = "";
	String body = "";

	public Email setTo(String to) {
		this.to = to;
		return this;
	}

	public Email setCc(String cc) {
		this.cc = cc;
		return this;
	}

	public Email setBcc(String bcc) {
		this.bcc = bcc;
		return this;
	}

	public Email setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public Email setBody(String body) {
		this.body = body;
		return this;
	}
}
