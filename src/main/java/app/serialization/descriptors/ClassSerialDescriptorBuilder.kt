/*
 * Collects the elements of a class descriptor in four parallel lists: each element call appends
 * one entry to the names, descriptors, annotations and optional flags, so index i in every list
 * describes the same element.
 */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor

class ClassSerialDescriptorBuilder(val serialName: String) {

    val elementNames: MutableList<String> = ArrayList()
    val elementNameSet: HashSet<String> = HashSet()

    val elementDescriptors: MutableList<ElementDescriptor> = ArrayList()
    val elementAnnotations: MutableList<List<Annotation>> = ArrayList()
    val elementOptionals: MutableList<Boolean> = ArrayList()
    var annotations: List<Annotation> = emptyList()

    /**
     * Adds a required element [elementName] without annotations to the descriptor.
     */
    fun element(elementName: String, descriptor: ElementDescriptor) {
        // The name set rejects a repeated name with IllegalArgumentException before any list is
        // touched, so the four lists always keep the same length.
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        elementOptionals.add(false)
    }
}
