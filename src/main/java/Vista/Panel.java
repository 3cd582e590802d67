/*
 * Base form panel: subclasses recolour their panels and validate their input.
 */
package Vista;

import javax.swing.JPanel;

abstract public class Panel extends JPanel {

    abstract public void colorearPaneles();

    abstract public boolean validarDatos();

}
