/*
 * Declares the type of VideoModel's status field; it holds no properties.
 */
package org.openapitools.client.models

class VideoModelStatus (
) {
}
