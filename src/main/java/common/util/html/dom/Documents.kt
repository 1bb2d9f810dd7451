package common.util.html.dom

import org.jsoup.nodes.Document

/**
 * Applies the changes to the document and gives back its HTML.
 */
inline fun Document.applyToDocument(changes: (Document) -> Unit): String {
    // Changes alter this document in place before its HTML is taken.
    changes(this)
    return outerHtml()
}
