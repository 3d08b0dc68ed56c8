// A plain stand-in for the app-update library's IUpdateAgent: the found update and the way to take it.
package ezy.boost.update;

public interface IUpdateAgent {
    UpdateInfo getInfo();

    void update();
}
