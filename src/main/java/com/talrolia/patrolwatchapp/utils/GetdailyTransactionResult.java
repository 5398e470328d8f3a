/*
 * Wraps one GetdailyTransaction, null until set, as the inner layer used by
 * GetdailyTransactionResponse.
 */
package com.talrolia.patrolwatchapp.utils;

public class GetdailyTransactionResult {
	GetdailyTransaction GetdailyTransaction;

	public GetdailyTransaction getGetdailyTransaction() {
		return GetdailyTransaction;
	}

	public void setGetdailyTransaction(GetdailyTransaction getdailyTransaction) {
		GetdailyTransaction = getdailyTransaction;
	}
}
