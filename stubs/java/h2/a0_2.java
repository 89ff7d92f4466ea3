// Stand-in for a shrunk Firebase components interface: b(registrar) lists a registrar's components.
package h2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface a0_2 {
    List b(ComponentRegistrar registrar);
}
