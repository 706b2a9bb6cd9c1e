/*
 * Holds app-wide constants: package names of the music apps the program handles, each paired with
 * a class name in that package, plus a plain list of the same packages and a metadata key for QQ
 * Music.
 */
package com.taltato.magicbutton.constant

object Constants {
      /**
       * Each inner array is a pair: index 0 is a package name and index 1 is a fully qualified
       * class name inside that package.
       */
      val musicServices: Array<Array<String>> = arrayOf(
         arrayOf("com.miui.player", "com.miui.player.newplayer.service.PlayerService"),
         arrayOf("com.apple.android.music", "com.apple.android.music.player.MediaPlaybackService"),
         arrayOf("com.spotify.music", "com.spotify.music.libs.mediabrowserservice.SpotifyMediaBrowserService")
    )

     // 白名单包名
      val whiteAppList: Array<String> = arrayOf(
         "com.miui.player","com.apple.android.music","com.spotify.music"
    )

     // 包名常量
      val Nothing_NEWS_PACKAGE = "com.taltato.hearthstone"
     val QQ_MUSIC_PACKAGE = "com.tencent.qqmusic"
     val BUBEI_TINGSHU = "bubei.tingshu"
     val LUNA_MUSCI = "com.luna.music"
     val KUGOU_MUSCI = "com.kugou.android"
     /**
      * Equals the Spotify package that appears in musicServices and whiteAppList.
      */
     val SPOTIFY = "com.spotify.music"
     // QQ Music 的额外元数据键
     val QQ_MUSIC_EXTRA_UCAR_TITLE = "ucar.media.metadata.UCAR_TITLE"
 }
