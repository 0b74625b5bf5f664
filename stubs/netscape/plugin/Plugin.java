// Stand-in for the browser's netscape.plugin.Plugin class, the base class of MGMap. The browser
// gives the real one; nothing in the project calls a member of it, so this one is empty.
package netscape.plugin;

public class Plugin
{
}
