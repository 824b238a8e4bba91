/*
 * Plain audio record; VoiceModel fills addTime in milliseconds.
 */
package com.evraria.module_main.entity

class Song(val name: String, val path: String, val addTime: Long, val size: Long, val duration: Long)
