/*
 * Wraps one LoginInfo record, null until setLoginInfo is called.
 */
package com.talrolia.patrolwatchapp.utils;

public class IsUserLoginResult {
	LoginInfo LoginInfo;

	public LoginInfo getLoginInfo() {
		return LoginInfo;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		LoginInfo = loginInfo;
	}

}
