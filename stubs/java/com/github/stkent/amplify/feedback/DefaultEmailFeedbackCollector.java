// Stand-in for amplify's DefaultEmailFeedbackCollector: keeps the address critical feedback goes to;
// sends nothing.
package com.github.stkent.amplify.feedback;

public class DefaultEmailFeedbackCollector {
    private final String emailAddress;

    public DefaultEmailFeedbackCollector(String emailAddress) { this.emailAddress = emailAddress; }

    public String getEmailAddress() { return emailAddress; }
}
