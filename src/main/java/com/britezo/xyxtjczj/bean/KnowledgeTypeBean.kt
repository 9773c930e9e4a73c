/*
 * Groups question-and-answer pairs under an id, a title and a background resource. The vararg
 * pairs are copied into a List.
 */
package com.britezo.xyxtjczj.bean

class KnowledgeTypeBean(val id: Int, val title: String, val bgRes: Int, vararg knowledgeList: KnowledgeBean) {

    val knowledgeList: List<KnowledgeBean> = knowledgeList.toList()

    class KnowledgeBean(val problem: String, val answer: String)
}
