// Stand-in for amplify's PromptInteractionEvent: the prompt event the app counts.
package com.github.stkent.amplify.tracking;

public enum PromptInteractionEvent {
    USER_GAVE_POSITIVE_FEEDBACK
}
