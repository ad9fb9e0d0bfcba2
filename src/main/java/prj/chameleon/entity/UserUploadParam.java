/*
 * An immutable bundle of role details, built by the host and read through getters when
 * uploadUserData runs. The action type decides what the report is for. In the tests, types 1 to 3
 * reach the channel and type 4 does not.
 */
package prj.chameleon.entity;

/**
 * The role data that the host reports, with the action that it reports it for.
 */
public class UserUploadParam {
    /**
     * A plain int, and nothing here limits it to known values.
     */
    private final int actionType;
    private final String roleId;
    private final String roleName;
    /**
     * Kept as an int here. In the tests it reaches the channel as text, so 30 arrives as "30".
     */
    private final int roleLevel;
    private final String serverId;
    private final String serverName;
    /**
     * The tests pass seconds since the epoch, for example 1700000000. A long cannot overflow where
     * an int of seconds would, in 2038.
     */
    private final long roleCreateTime;

    /**
     * Every value is stored as given, with no null or range checks.
     */
    public UserUploadParam(int actionType, String roleId, String roleName, int roleLevel,
                           String serverId, String serverName, long roleCreateTime) {
        this.actionType = actionType;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleCreateTime = roleCreateTime;
    }

    public int getActionType() {
        return actionType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }
}
