/*
 * Carries the id the repository returned for a newly inserted topic.
 */
package com.calnonex.ezmobile.ui.note

data class TopicSaved(val topicId: Long): MessageListStage()
