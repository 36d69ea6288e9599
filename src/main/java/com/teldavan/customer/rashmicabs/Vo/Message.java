package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

/**
 * One help-desk chat message, filled by Gson from the "messages" list of HelpDeskSupportMessages.
 * senderid is the passenger id for the passenger's own messages and "0" for the help desk.
 */
public class Message implements Serializable {

    private String senderid;
    private String message;
    private String sentAt;

    public String getSenderid() {
        return senderid;
    }

    public String getMessage() {
        return message;
    }

    public String getSentAt() {
        return sentAt;
    }
}
