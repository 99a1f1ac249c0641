package com.selvovan.room.bean.story

import java.io.Serializable

//故事音乐更换
class ImageStoryMusicChange(
    var musicNewPath : String?,
    var storyId: Int,
    var id: Long) : Serializable{
}
