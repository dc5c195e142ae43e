/*
 * Adds no members; fixes the read-operation result type to ResponseBundle.
 */
package com.daldevex.data.operations.data;

import com.daldevex.data.operations.ResponseBundle;

public abstract class AbstractWriteWithResponseOperation extends AbstractReadDataOperation<ResponseBundle> {
}
