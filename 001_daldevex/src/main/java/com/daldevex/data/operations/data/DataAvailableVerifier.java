/*
 * Takes a data string to check and supplies the VerifyingDataOperation for it.
 */
package com.daldevex.data.operations.data;

import java.io.Serializable;

public interface DataAvailableVerifier extends Serializable {
    public void setDataToVerify(String data);
    public VerifyingDataOperation getVerifyingOperation();
}
