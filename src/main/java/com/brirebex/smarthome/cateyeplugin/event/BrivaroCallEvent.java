/*
 * Call-state event between a from and a to party, with a session id. The state string is tested by
 * three case-insensitive predicates.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class BrivaroCallEvent extends BaseBrivaroEvent {
    public String state;
    public String from;
    public String to;
    public String sessionId;

    /**
     * Each predicate calls equalsIgnoreCase on a literal, so "CLOSE" matches isClosed. A null or
     * unrecognised state makes all three false.
     */
    public boolean isClosed() {
        return "close".equalsIgnoreCase(state);
    }
    public boolean isOk() {
        return "ok".equalsIgnoreCase(state);
    }
    public boolean isTrying() {
        return "try".equalsIgnoreCase(state);
    }

    public BrivaroCallEvent() {

    }

    public BrivaroCallEvent(String userName, String state, String from, String to, String sessionId) {
        super(userName);
        this.state = state;
        this.from = from;
        this.to = to;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // sessionId is printed under the label sid.
        return "BrivaroCallEvent{" +
                "userName='" + userName + '\'' +
                ", state='" + state + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", sid='" + sessionId + '\'' +
                '}';
    }
}
