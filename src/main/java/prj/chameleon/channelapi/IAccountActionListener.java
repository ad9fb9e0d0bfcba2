/*
 * The adapter calls this to tell the host that the account was signed out.
 */
package prj.chameleon.channelapi;

/**
 * Handed in by the dispatcher framework: told when the channel signs the player out.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
