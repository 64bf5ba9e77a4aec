/* Stand-in for the cocos2d-android engine's CCParticleSystem: the game only declares fields of this type. */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {
}
