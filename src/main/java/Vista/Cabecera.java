/*
 * A fixed-size header panel, 700 by 72 pixels with a blue background, that shows a single logo
 * image at its left. The constructor builds everything through initComponents, and nothing changes
 * afterwards.
 */
package Vista;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Cabecera extends JPanel {

    private JLabel _etiq_imagenCabecera;
    
    public Cabecera() {
        initComponents();
    }
    
    private void initComponents() {

        _etiq_imagenCabecera = new JLabel();

        setBackground(new Color(58, 134, 194));
        setMinimumSize(new Dimension(700, 72));
        setPreferredSize(new Dimension(700, 72));
        setLayout(new GridBagLayout());

        // The icon is loaded from an absolute classpath path, so the GIF must sit in the Vista
        // package of the resources next to this class. The constraints below place it in the only
        // grid cell, which takes all spare width.
        _etiq_imagenCabecera.setIcon(new ImageIcon(getClass().getResource("/Vista/logo_aae.gif")));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(_etiq_imagenCabecera, gridBagConstraints);
        
    }

}
