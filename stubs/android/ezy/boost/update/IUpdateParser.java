// A plain stand-in for the app-update library's IUpdateParser: turns the fetched text into an UpdateInfo.
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
