// Stand-in for amplify's MaximumCountRule: keeps the maximum count it is given.
package com.github.stkent.amplify.tracking.rules;

public class MaximumCountRule {
    private final int maximumCount;

    public MaximumCountRule(int maximumCount) { this.maximumCount = maximumCount; }

    public int getMaximumCount() { return maximumCount; }
}
