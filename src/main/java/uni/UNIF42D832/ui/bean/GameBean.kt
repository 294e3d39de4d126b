/*
 * A plain holder for a game or app entry: its identifiers, type, name and icon, package and
 * version details, url and download settings.
 */
package uni.UNIF42D832.ui.bean

class GameBean(
    var id: Int,
    var enable: String,
    var releaseId: String,
    var channelId: String,
    var agentId: String,
    var appUniqueId: String,
    var type: String,
    var name: String,
    var icon: String,
    var gameType: String,
    var packageName: String,
    var packStatus: String,
    var version: String,
    var url: String,
    var appId: String,
    var downloadText: String,
    var downloadFilePath: String,
)
