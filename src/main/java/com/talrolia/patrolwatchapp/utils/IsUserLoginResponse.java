/*
 * Holds a login answer with a LoginInfo at top level and another nested inside IsUserLoginResult;
 * both start null.
 */
package com.talrolia.patrolwatchapp.utils;

public class IsUserLoginResponse {

	LoginInfo LoginInfo;
	IsUserLoginResult IsUserLoginResult;

	public LoginInfo getLoginInfo() {
		return LoginInfo;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		LoginInfo = loginInfo;
	}

	public IsUserLoginResult getIsUserLoginResult() {
		return IsUserLoginResult;
	}

	public void setIsUserLoginResult(IsUserLoginResult isUserLoginResult) {
		IsUserLoginResult = isUserLoginResult;
	}

}
