/*
 * Result of a group push for one user session. status is TRUE when the object went into a live
 * queue; otherwise it records whether saving the object to disk succeeded.
 */
package com.daldevex.data.operations.live;

import java.io.Serializable;

public final class GroupLiveMessageStatus implements Serializable {
  private Boolean status;
  private Long userSessionId;


  public GroupLiveMessageStatus(Boolean status, Long userSessionId) {
    this.status = status;
    this.userSessionId = userSessionId;
  }

  public Boolean getStatus() {
    return status;
  }


  public Long getUserSessionId() {
    return userSessionId;
  }
}
