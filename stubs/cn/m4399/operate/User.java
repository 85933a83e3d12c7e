// Stand-in for the 4399 operate SDK (sign-in and billing), which no registry here serves.
package cn.m4399.operate;

/** A 4399 account; an empty one has "" for both. */
public class User {
    private final String uid;
    private final String nick;

    public User(String uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }
}
