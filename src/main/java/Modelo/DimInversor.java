package Modelo;

/** Clase que se encarga del dimensionado del inversor cuando es necesario que la instalación lo requiera. */
public class DimInversor implements iDimensionar
{
    private Consumo _consumo;       //consumo del usuario con el que se dimensiona 
    
    private Inversor _inversor;     //información sobre el inversor
    
    /** Constructor de la clase DimInversor.
     * @param consumo Consumo para el que está dimensionado el sistema
     * @param inversor Representa todo lo relativo a los datos del inversor */
    public DimInversor(Consumo consumo, Inversor inversor)
    {
        _consumo = consumo;
        _inversor = inversor;
    }//constructor
        
    /** a) obtiene la potencia nominal necesaria para el inversor */
    @Override
    public void dimensionar()
    {
        
        // Potencia máxima necesaria para consumo CA
        float potenciaNecesariaInversor = (float)1.2*_consumo.get_potenciaCargasACAnual();//incremento en un 20% la potencia máxima consumida
        
        // The 20% margin turns a 1000 W AC peak into 1200 W. The annual AC power comes from the
        // worst month chosen in DimGeneradorFV when that runs first.
        _inversor.set_potenciaNecesariaInversor(potenciaNecesariaInversor);
    }//dimensionar()
}
