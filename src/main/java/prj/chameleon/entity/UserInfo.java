/*
 * A mutable holder with public fields. Every field is null until assigned, and no validation is
 * done.
 */
package prj.chameleon.entity;

/**
 * The signed-in player.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
