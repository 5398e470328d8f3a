/*
 * Carries a daily-transaction payload either directly or wrapped in GetdailyTransactionResult;
 * both fields start null, so a reader must check which one was filled.
 */
package com.talrolia.patrolwatchapp.utils;

public class GetdailyTransactionResponse {
	GetdailyTransaction GetdailyTransaction;
	GetdailyTransactionResult GetdailyTransactionResult;
	public GetdailyTransaction getGetdailyTransaction() {
		return GetdailyTransaction;
	}
	public void setGetdailyTransaction(GetdailyTransaction getdailyTransaction) {
		GetdailyTransaction = getdailyTransaction;
	}
	public GetdailyTransactionResult getGetdailyTransactionResult() {
		return GetdailyTransactionResult;
	}
	public void setGetdailyTransactionResult(
			GetdailyTransactionResult getdailyTransactionResult) {
		GetdailyTransactionResult = getdailyTransactionResult;
	}
	
	
}
