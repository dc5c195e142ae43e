/*
 * Boolean read operation that acts as its own verifier. A caller stores the string to check, and
 * subclasses read it when building their queries.
 */
package com.daldevex.data.operations.data;

public abstract class VerifyingDataOperation extends AbstractReadDataOperation<Boolean> implements DataAvailableVerifier{
    
	protected String dataToVerify;
	
	@Override
    public VerifyingDataOperation getVerifyingOperation(){
        return this;
    }
	
	@Override
	public void setDataToVerify(String dataToVerify){
		this.dataToVerify = dataToVerify;
	}
	
	public String getDataToVerify(){
		return dataToVerify;
	}
}
