/*
 * Immutable outcome of a transaction: whether it succeeded, an error code and when it completed.
 */
package com.daldevex.data.operations.core;

import java.io.Serializable;
import java.util.Date;

public class TransactionResponse implements Serializable {

    private final boolean success;

    private final String errorCode;
    private final Date completionTimestamp;


    public TransactionResponse(boolean success, String errorCode, Date completionTimestamp) {

        this.success = success;
        this.errorCode = errorCode;
        this.completionTimestamp = completionTimestamp;
    }

    /**
     * Stamps the completion time with the moment of construction.
     */
    public TransactionResponse(boolean success, String errorCode){
        this.success = success;
        this.errorCode = errorCode;
        this.completionTimestamp = new Date();
    }

    public boolean isSuccess() {
        return success;
    }


    public String getErrorCode() {
        return errorCode;
    }


    public Date getCompletionTimestamp() {
        return completionTimestamp;
    }
}
