package com.selvovan.room.bean.story

/** The story strategies call a picture signature an image entry. */
typealias ImageEntry = PictureSignature
