// A plain stand-in for the app-update library's IUpdatePrompter: asks the user about an update.
package ezy.boost.update;

public interface IUpdatePrompter {
    void prompt(IUpdateAgent agent);
}
