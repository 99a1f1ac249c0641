package com.selvovan.room.bean.story
import com.selvovan.room.bean.story.PictureSignature as ImageEntry

import com.selvovan.room.bean.story.PictureSignature
import media.MediumInfo

/**
 * PictureSignature holds the object and label results of a single medium.
 */
class PictureSignature(
        /**
         * The [uid] of the signature. It is 0 or -1 on creation and -2 when the labels are unknown.
         */
		var uid: Long,
        /**
         * The [mediumId] represents the ID of the medium.
         */
		val mediumId: Long,
        /**
         * The [mediumPath] represents the path of the medium.
         */
		val mediumPath: String,

        /**
         * The [createTime] represents the creation time of the medium.
         */
		val createTime: Long,

        /**
         * The [primaryObject] represents the primary label in [allObjects].
         */
		val primaryObject: String = "",
        /**
         * The [primaryObjectConfidence] represents confidence of [primaryObject].
         */
		val primaryObjectConfidence: Float = 0f,

        /**
         * The [secondaryObject] represents the secondary label in [allObjects].
         */
		val secondaryObject: String = "",
        /**
         * The [secondaryObjectConfidence] represents confidence of [secondaryObject].
         */
		val secondaryObjectConfidence: Float = 0f,

        /**
         * The [allObjects] represents the object results of the image.
         */
		val allObjects: List<PictureAttribute> = emptyList(),

        /**
         * The [primaryLabel] represents the primary label result of the image.
         */
		var primaryLabel: String = "",
        /**
         * The [primaryLabelConfidence] represents confidence of [primaryLabel].
         */
		var primaryLabelConfidence: Float = 0f,

        /**
         * The [secondaryLabel] represents the secondary label result of the image.
         */
		var secondaryLabel: String = "",
        /**
         * The [secondaryLabelConfidence] represents confidence of [secondaryLabel].
         */
		var secondaryLabelConfidence: Float = 0f,
        /**
         *  The [allLabels] represents the label results of the image.
         */
		var allLabels: List<PictureAttribute> = emptyList(),
        /**
         * The [extraInfo] represents extra information
         */
		val extraInfo: String = "",
        /**
         * The [objectVersion] represents the version of the object results
         */
		val objectVersion: Int = 1,
        /**
         * The [labelVersion] represents the version of the label results
         */
		val labelVersion: Int = 1
) {
	/**
	 * EMPTY entries are dropped first so they never take the primary or secondary slot. UNKNOWN
	 * entries are kept.
	 */
	fun setLabels(labelList: List<PictureAttribute>) {
		val list = ArrayList<PictureAttribute>()
		labelList.forEach { if (it != PictureAttribute.EMPTY) list.add(it) }

		val attribute1: PictureAttribute = list.firstOrNull() ?: PictureAttribute.EMPTY
		val attribute2: PictureAttribute = if (list.size > 1) list[1] else PictureAttribute.EMPTY
		this.primaryLabel = attribute1.name
		this.primaryLabelConfidence = attribute1.score
		this.secondaryLabel = attribute2.name
		this.secondaryLabelConfidence = attribute2.score
		// If UNKNOWN leads the list, the primary label gets an empty name and confidence -1.
		// allLabels is cleared and uid is set to -2 to mark the labels as unknown. An UNKNOWN
		// found later in the list stays in allLabels unchanged.
		this.allLabels = if (attribute1 != PictureAttribute.UNKNOWN) list  else emptyList()
		if (attribute1 == PictureAttribute.UNKNOWN)
			this.uid = -2L
	}

	fun getLabelNames(): ArrayList<String> {
		val names = ArrayList<String>()
        for (label in allLabels) {
            names.add(label.name)
        }

		// Entries with an empty name are left out, so the result can be shorter than allLabels.
		return ArrayList(names.filter { it.isNotEmpty() })
    }

	fun getObjectNames(): ArrayList<String> {
		val names = ArrayList<String>()
        for (label in allObjects) {
            names.add(label.name)
        }

		// Empty names are dropped here too, so the result can be shorter than allObjects.
		return ArrayList(names.filter { it.isNotEmpty() })
    }


	object PictureSignatureFactory {
		fun create(info: MediumInfo, ls: ArrayList<PictureAttribute>): PictureSignature {
			// Every entry named "person" is counted. The count decides which score thresholds
			// apply below.
			val numFace = if (ls.isEmpty()) 0 else ls.count { it.name == "person" }
			val filterls = ArrayList<PictureAttribute>()
			when (numFace) {
				0 -> {
					ls.forEach {
						// With no person found, every entry needs a score of at least 0.75.
						if (it.score >= 0.75F) {
							filterls.add(it)
						}
					}
				}
				else -> {
					// "person" entries need a higher score when only one person is found
					val objectScore = if (numFace > 1) 0.7F else 0.8F
					ls.forEach {
						// The second clause also admits entries that are not "person". Example:
						// with two persons, a "dog" scored 0.72 passes through objectScore 0.7
						// even though it is below 0.75. With one person, a "person" at 0.78 is
						// rejected.
						if (
							(it.name != "person" && it.score >= 0.75F) || it.score >= objectScore
						) {
							filterls.add(it)
						}
					}
				}
			}
			// Primary and secondary are the first two kept entries in input order, not the two
			// highest scores. With nothing kept, both are EMPTY.
			val attribute1 = filterls.firstOrNull() ?: PictureAttribute.EMPTY
			val attribute2: PictureAttribute = if (filterls.size > 1) filterls[1] else PictureAttribute.EMPTY
			return PictureSignature(
				uid = if (info.mediumId > 0) 0 else -1,
				mediumId = info.mediumId,
				mediumPath = info.mediumPath,
				createTime = info.createTime,
				primaryObject = attribute1.name,
				primaryObjectConfidence = attribute1.score,
				secondaryObject = attribute2.name,
				secondaryObjectConfidence = attribute2.score,
				allObjects = filterls
			)
		}
	}

	// The names under which the story strategies read a signature (as ImageEntry).
	val timestamp: Long get() = createTime
	val time: Long get() = createTime
	val imagePath: String get() = mediumPath
	val attributes: List<PictureAttribute> get() = allLabels
	val labelAttributes: List<PictureAttribute> get() = allLabels
	val labels: List<String> get() = getLabelNames()

	fun objects(): List<String> = getObjectNames()

	/** Every object and label name of the picture. */
	fun keywords(): List<String> = getObjectNames() + getLabelNames()

	/**
	 * All fields take part, including the mutable uid and labels. Changing any of them after
	 * insertion into a hash-based collection changes the hash.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PictureSignature) return false
		if (uid != other.uid) return false
		if (mediumId != other.mediumId) return false
		if (mediumPath != other.mediumPath) return false
		if (createTime != other.createTime) return false
		if (primaryObject != other.primaryObject) return false
		// Float.compareTo is used, so NaN equals NaN while 0.0 and -0.0 differ. This stays
		// consistent with Float.hashCode below.
		if (primaryObjectConfidence.compareTo(other.primaryObjectConfidence) != 0) return false
		if (secondaryObject != other.secondaryObject) return false
		if (secondaryObjectConfidence.compareTo(other.secondaryObjectConfidence) != 0) return false
		if (allObjects != other.allObjects) return false
		if (primaryLabel != other.primaryLabel) return false
		if (primaryLabelConfidence.compareTo(other.primaryLabelConfidence) != 0) return false
		if (secondaryLabel != other.secondaryLabel) return false
		if (secondaryLabelConfidence.compareTo(other.secondaryLabelConfidence) != 0) return false
		if (allLabels != other.allLabels) return false
		if (extraInfo != other.extraInfo) return false
		if (objectVersion != other.objectVersion) return false
		if (labelVersion != other.labelVersion) return false

		return true
	}

	override fun hashCode(): Int {
		var result = uid.hashCode()
		result = 31 * result + mediumId.hashCode()
		result = 31 * result + mediumPath.hashCode()
		result = 31 * result + createTime.hashCode()
		result = 31 * result + primaryObject.hashCode()
		result = 31 * result + primaryObjectConfidence.hashCode()
		result = 31 * result + secondaryObject.hashCode()
		result = 31 * result + secondaryObjectConfidence.hashCode()
		result = 31 * result + allObjects.hashCode()
		result = 31 * result + primaryLabel.hashCode()
		result = 31 * result + primaryLabelConfidence.hashCode()
		result = 31 * result + secondaryLabel.hashCode()
		result = 31 * result + secondaryLabelConfidence.hashCode()
		result = 31 * result + allLabels.hashCode()
		result = 31 * result + extraInfo.hashCode()
		// Int fields are added directly because an Int's hash is its own value.
		result = 31 * result + objectVersion
		result = 31 * result + labelVersion
		return result
	}

	override fun toString(): String {
		return "PictureSignature(" +
			"uid=$uid, " +
			"mediumId=$mediumId, " +
			"mediumPath=$mediumPath, " +
			"createTime=$createTime, " +
			"primaryObject=$primaryObject, " +
			"primaryObjectConfidence=$primaryObjectConfidence, " +
			"secondaryObject=$secondaryObject, " +
			"secondaryObjectConfidence=$secondaryObjectConfidence, " +
			"allObjects=$allObjects, " +
			"primaryLabel=$primaryLabel, " +
			"primaryLabelConfidence=$primaryLabelConfidence, " +
			"secondaryLabel=$secondaryLabel, " +
			"secondaryLabelConfidence=$secondaryLabelConfidence, " +
			"allLabels=$allLabels, " +
			"extraInfo=$extraInfo, " +
			"objectVersion=$objectVersion, " +
			"labelVersion=$labelVersion)"
	}
}
